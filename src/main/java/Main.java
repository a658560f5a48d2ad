import java.applet.Applet;

import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTEventCallback;
import wildtangent.webdriver.WTEventJoystickCallback;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTJoystick;

public class Main extends Applet implements WTEventCallback, WTEventJoystickCallback, SequenceConstants
{
	private Resource								m_Resource = null;														// Our resources
	private WTJoystick							m_Joystick = null;														// Joystick
	private boolean[]								m_JoystickButtons = null;											// Buttons

	public Main()
 	{
 	}

 	/*
 	** Each parent WebDriver callback must be implemented
	**
 	*/
	public void onExceptionEvent(WTEvent evnt)
	{
	}

	public void onJoystickEvent(WTJoystick joystick)
	{
		// Get joystick info
		int			which_joy = joystick.getEventJoystick();
		int			x_pos = joystick.getPositionEvent(0);
		int			y_pos = joystick.getPositionEvent(1);
		// Bit i of the button mask is button i, so a mask of 5 sets buttons 0 and 2. Only the low
		// 8 bits are read because the array holds 8.
		int			buttons = joystick.getButtonStateEvent();

		// Get joystick buttons
		for (int i=0;i<m_JoystickButtons.length;i++)
			m_JoystickButtons[i] = (buttons & (int)(Math.pow(2, i)))!=0;

		// Pass joystick info
		m_Resource.Joystick(which_joy, x_pos, y_pos, m_JoystickButtons);
	}

	public void onKeyboardEvent(WTEvent evnt)
	{
		// Escape is matched on its raw code 27 and only refocuses the window; the key is still
		// passed on below.
		int	key = evnt.getKey();
		boolean	down = evnt.getKeyState()!=0;

		// Escape gives the window focus
		if (key==27 && m_Resource!=null && Resource.m_Wt!=null)
			Resource.m_Wt.focus();

		// Pass key info
		m_Resource.Keyboard(key, down);
	}

	public boolean Begin(Object parent, Object wt)
	{
		// Create our Resource constructor
		m_Resource = new Resource(this, parent, wt);

		// Set keyboard input to work before focused
		Resource.m_Wt.setOnKeyboardEvent(this);
		Resource.m_Wt.setNotifyKeyboardEvent(true);

		// Set mouse input to work before focused
		Resource.m_Wt.setOnMouseEvent(this);
		Resource.m_Wt.setNotifyMouseEvent(2);

		// Setup for events
		m_Joystick = Resource.m_Wt.createJoystick();
		if (m_Joystick!=null)
		{
			// Send events to this class
			m_Joystick.setOnEvent(this);

			// Turn on joystick notification
			m_Joystick.setNotifyEvent(true, 0);
			m_Joystick.setNotifyEvent(true, 1);

			// 8 buttons
			m_JoystickButtons = new boolean[8];
		}

		// Setup the timer
		Resource.m_Wt.setOnRenderEvent(this);
		Resource.m_Wt.setNotifyRenderEvent(true);

		// Start the engine
		Resource.m_Wt.start();

		// Focus the window
		Resource.m_Wt.focus();

		// Start the first sequence
		Resource.m_SequenceManager.Start(SEQUENCE_APP);

		return true;
	}

	/**
	 * Capping stops a long stall from advancing the game in one jump; a 2000 ms gap is rendered as
	 * 250 ms.
	 */
	public void onRenderEvent(WTEvent evnt)
	{
		// Get interval since last render
		int	interval = evnt.getInterval();

		// Cap the interval at 250ms
		if (interval > 250)
			interval = 250;

		// Pass interval
		m_Resource.Render(interval);
	}

	public void onMouseEvent(WTEvent evnt)
	{
		// Get all of the mouse info
		String		object_name = "";
		WTGroup		object = null;
		int				pos_x = evnt.getX();
		int				pos_y = evnt.getY();
		boolean		left, right;

		// Get the buttons that are held down
		switch(evnt.getButtonState())
		{
			// Button state is a mask with 1 for left and 2 for right; any other value counts as
			// neither held.
			case 1:	left = true;		right = false;	break;
			case 2:	left = false;		right = true;		break;
			case 3:	left = true;		right = true;		break;
			default: left = false;	right = false;	break;
		}

		// Get the object
		object = (WTGroup)evnt.getObject();
		// When the pointer is over no object, the name stays "" rather than null.
		if (object!=null)
			object_name = object.getName();

		// Pass the mouse info
		m_Resource.Mouse(object_name, left, right, pos_x, pos_y);
	}

	public void End()
	{
		// Remove all resources
		if (m_Joystick!=null)
		{
			// No more events please
			m_Joystick.setNotifyEvent(false);
			// Notifications are turned off before the button array is dropped, so no later
			// joystick event indexes a null array.
			m_Joystick = null;
			m_JoystickButtons = null;
		}

		// Remove all resources
		if (m_Resource!=null)
		{
			m_Resource.Destructor(this);
			m_Resource = null;
		}

		// Clean up memory
		System.gc();
	}
}
