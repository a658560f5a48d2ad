import wildtangent.webdriver.WTGroup;

/**
 *  This is a button overlay that toggles between up and down when clicked.
 */
public class Button extends AnimatedOverlay implements ButtonConstants
	{
	/**
	 * Passed as the speed to every colour change in SetState.
	 */
	private final int m_FadeSpeed = 150;                      // Button depresses.
	private boolean m_Depressed = false;
	private boolean m_LastLButtonDown = false;
	private boolean m_LastRButtonDown = false;
	private boolean m_PlayedMouseOverSound = false;
	private String m_Name = null;

	private int m_SoundClick = -1;
	private int m_SoundOver = -1;

	public Button(WTGroup Parent, String Name, String Bitmap1[], String Bitmap2[], int Priority)
		{
		this(Parent,Name,Bitmap1,Bitmap2,Priority,null);
		}

	public Button(WTGroup Parent, String Name, String Bitmap1[], String Bitmap2[], int Priority, boolean Unique[])
		{
		//Each frame must be specified for each state. Frames that aren't in use still need to be loaded so you may just
		// repeat a frame or use a temporary filler frame (like using a black bitmap for up mouseover).
		// 0: UP 1: UPMOUSEOVER 2: DOWN 3: DOWNMOUSEOVER 4: CLICK
		super(Parent, Name, 0, Bitmap1, Bitmap2, Priority, Unique);

		m_Name = Name;
		SetDepressed(false);

		// Add our sounds.
		m_SoundClick = Resource.m_SoundManager.Cache("Audio/PieceRemove0.wwv",7000);
		m_SoundOver = Resource.m_SoundManager.Cache("Audio/MouseOver.wwv",7000);

		}

	public void Destructor()
		{
		if(m_SoundClick != -1)
			{
			Resource.m_SoundManager.Remove(m_SoundClick);
			}
		if(m_SoundOver != -1)
			{
			Resource.m_SoundManager.Remove(m_SoundOver);
			}
		super.Destructor();
		}

	private void SetState(int State)
		{
		// Resting states are dimmed to 192, hover is full 255, and pressed drops to 100.
		int Brightness = 255;
		switch(State)
			{
			case BUTTON_STATE_UP:
				{
				SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE,0,0);             // Frames 0-0.
				Brightness = 192;
				break;
				}
			case BUTTON_STATE_UPMOUSEOVER:
				{
				SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE,1,1);
				Brightness = 255;
				break;
				}
			case BUTTON_STATE_DOWN:
				{
				SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE,2,2);             // Frames 2-2.
				Brightness = 192;
				break;
				}
			case BUTTON_STATE_DOWNMOUSEOVER:
				{
				SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE,3,3);            // Frames 3-3.
				Brightness = 255;
				break;
				}
			case BUTTON_STATE_CLICK:
				{
				SetCycleType(ANIMATEDOVERLAY_CYCLE_NONE,4,4);            // Frames 4-4.
				Brightness = 100;
				break;
				}
			default:
				{
				break;         // Don't change frame.
				}
			}
		ColorRed(Brightness,m_FadeSpeed);
		ColorGreen(Brightness,m_FadeSpeed);
		ColorBlue(Brightness,m_FadeSpeed);
		}

	//returns true if it has been clicked.
	public boolean Mouse(String Name, boolean LButtonDown, boolean RButtonDown, int X, int Y)
		{
		boolean Clicked = false;

		// Outside the button area?
		if(!Name.equals(m_Name))
			{
			// TODO: COULD HAVE OVERLAPPING OBJECTS TRIP THIS.
			if(m_Depressed) SetState(BUTTON_STATE_DOWN);
			else SetState(BUTTON_STATE_UP);

			// Re-arms the hover sound for the next time the mouse enters.
			m_PlayedMouseOverSound = false;
			}
		// Mouse is over the button.
		else
			{
			if(!LButtonDown && m_LastLButtonDown)
				{
				// Pseudo-click released.
				m_Depressed=!m_Depressed;			// Toggle.

				if(m_Depressed) SetState(BUTTON_STATE_DOWNMOUSEOVER);
				else SetState(BUTTON_STATE_UPMOUSEOVER);

				Clicked = true;

                    Resource.m_SoundManager.Play(m_SoundClick, false);
				}

			// Left button is pressed.
			else if(LButtonDown)
				{
				SetState(BUTTON_STATE_CLICK);
				}

			// Mouse-over.
			else
				{
				if(m_Depressed) SetState(BUTTON_STATE_DOWNMOUSEOVER);
				else SetState(BUTTON_STATE_UPMOUSEOVER);

				if(!m_PlayedMouseOverSound)
					{
					m_PlayedMouseOverSound = true;
					Resource.m_SoundManager.Play(m_SoundOver, false, 48);
					}
				}

			}

		// Updated on every call, including when the mouse is elsewhere, so release detection
		// follows the button's true previous state.
		m_LastLButtonDown = LButtonDown;
		m_LastRButtonDown = RButtonDown;

		return Clicked;
		}

	/**
	 * Sets the toggle and its look without sound or reporting a click.
	 */
	public void SetDepressed(boolean Depressed)
		{
		m_Depressed = Depressed;

		if(m_Depressed)
			{
			SetState(BUTTON_STATE_DOWN);
			}
		else
			{
			SetState(BUTTON_STATE_UP);
			}
		}

	public boolean GetDepressed()
		{
		return m_Depressed;
		}

	}// End class Button
