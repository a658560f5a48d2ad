// Stand-in for the browser's window object (LiveConnect): the page that hosts an applet, and the calls the
// applet makes into it. The example page in stubs/HostPage.java plays it.
package netscape.javascript;

import java.applet.Applet;

public abstract class JSObject
{
	public abstract Object call(String function, Object[] args);

	public abstract Object eval(String code);

	// The browser hands the applet its page as the applet's context.
	public static JSObject getWindow(Applet applet)
	{
		return (JSObject) applet.getAppletContext();
	}
}
