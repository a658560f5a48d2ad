// Stand-in for the maker's licence service. It always refuses: no product is licensed, so the game runs as
// the demo. No key, setting or call makes it answer otherwise.
package wtgutils.com;

import wildtangent.webdriver.WT;

public class gameutils
{
	public static void setProduct(String guid, Object owner, WT wt)
	{
	}

	// The licensed product's class; never handed out.
	public static Class loadClass(String props, String name)
	{
		return null;
	}
}
