// Stand-in for the WebDriver 3D engine: the listener told when a load has completed.
package wildtangent.webdriver;

public interface WTOnLoadEvent
{
	void onLoadComplete(WTObject object);
}
