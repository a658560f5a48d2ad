// Stand-in for the WebDriver 3D engine's library object: it hands back the engine that the page started.
package wildtangent.webdriver;

public class wt3dLib
{
	public wt3dLib()
	{
	}

	public static WT getWT(Object webDriver)
	{
		return (WT) webDriver;
	}
}
