// Stand-in for the WebDriver 3D engine: the receiver of its events.
package wildtangent.webdriver;

public interface WTEventCallback
{
	void onExceptionEvent(WTEvent event);

	void onKeyboardEvent(WTEvent event);

	void onRenderEvent(WTEvent event);

	void onMouseEvent(WTEvent event);
}
