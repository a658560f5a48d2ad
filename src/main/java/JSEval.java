import netscape.javascript.JSObject;

/**
 * Runs JavaScript code in the host page.
 */
public class JSEval
{
	public static void eval(JSObject page, String code)
	{
		page.eval(code);
	}
}
