// Stand-in for the WebDriver 3D engine: one keyboard, mouse or render event.
package wildtangent.webdriver;

/**
 * One event's values as given; getX and getY always return 0.
 */
public class WTEvent
{
	private final int m_Key, m_KeyState, m_Interval, m_ButtonState;
	private final WTObject m_Object;

	WTEvent(int key, int keyState, int interval, int buttonState, WTObject object)
	{
		m_Key = key;
		m_KeyState = keyState;
		m_Interval = interval;
		m_ButtonState = buttonState;
		m_Object = object;
	}

	public int getKey()
	{
		return m_Key;
	}

	public int getKeyState()
	{
		return m_KeyState;
	}

	public int getInterval()
	{
		return m_Interval;
	}

	public int getX()
	{
		return 0;
	}

	public int getY()
	{
		return 0;
	}

	public int getButtonState()
	{
		return m_ButtonState;
	}

	public WTObject getObject()
	{
		return m_Object;
	}
}
