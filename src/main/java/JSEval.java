import netscape.javascript.JSObject;

/**
 * Runs JavaScript code in the host page, if there is one.
 */
public class JSEval
{
	public static void eval(JSObject page, String code)
	{
		if (page != null)
			page.eval(code);
	}
}
