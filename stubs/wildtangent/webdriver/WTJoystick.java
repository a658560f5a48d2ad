// Stand-in for the WebDriver 3D engine: the joysticks, whose events the page sends through WT.joystick.
package wildtangent.webdriver;

public class WTJoystick
{
	private WTEventJoystickCallback m_OnEvent = null;
	private boolean m_Notify = false;
	private int m_Joystick = 0, m_X = 0, m_Y = 0, m_Buttons = 0;

	void Event(int joystick, int x, int y, int buttons)
	{
		m_Joystick = joystick;
		m_X = x;
		m_Y = y;
		m_Buttons = buttons;
		if (m_Notify && m_OnEvent != null)
			m_OnEvent.onJoystickEvent(this);
	}

	public int getEventJoystick()
	{
		return m_Joystick;
	}

	// Axis 0 is x, axis 1 is y.
	public int getPositionEvent(int axis)
	{
		return (axis == 0) ? m_X : m_Y;
	}

	public int getButtonStateEvent()
	{
		return m_Buttons;
	}

	public void setOnEvent(WTEventJoystickCallback callback)
	{
		m_OnEvent = callback;
	}

	public void setNotifyEvent(boolean notify, int axis)
	{
		m_Notify = notify;
	}

	public void setNotifyEvent(boolean notify)
	{
		m_Notify = notify;
	}
}
