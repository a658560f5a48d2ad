/*
 * Acts as the top-level menu router among the sequences. The constructor adds a group to the
 * stage, puts a Piece in it and starts the hourglass, title screen and, when settings allow, the
 * bubbles. ProcessMessage then answers each menu message by starting the next sequence, or for a
 * background change by starting or shutting down the bubbles. Render stays idle until Shutdown
 * moves the stage to 10000, and the next allowed update marks the sequence complete.
 */
import wildtangent.webdriver.WTGroup;

public class App extends Sequence
	{
	private WTGroup m_OurGroup = null;

	/**
	 * Owned by App: made in the constructor, and destroyed and nulled in Destructor before the
	 * group is removed from the stage.
	 */
	private Piece m_PieceHack = null;

	public void Keyboard(int KeyCode, boolean Down)
		{
		}

	public void Mouse(String Name, boolean LButtonDown, boolean RButtonDown, int X, int Y)
		{
		}

	public void Joystick(int Which, int X, int Y, boolean[] ButtonDown)
		{
		}

	public App()
		{
		// The group goes onto the stage before the piece is built inside it, and Destructor
		// removes it last.
		m_OurGroup = Resource.m_Wt.createGroup();
		Resource.m_Stage.addObject(m_OurGroup);

		// ------------------------------------------------------------------------ Add our logos.
		Resource.m_SequenceManager.Start(SEQUENCE_HOURGLASS);
		// Demo builds start one more sequence straight after the hourglass.
		if(Resource.m_Settings.m_DemoVersion)
			{
			Resource.m_SequenceManager.Start(8);
			}

		// ------------------------------------------------------------------------ Add our sliding pieces.

		// Make the piece that slides to hide the board.
		m_PieceHack = new Piece(m_OurGroup, 0, true);

		// The title screen starts after the piece exists, so the piece is in place before the menu
		// shows.
		Resource.m_SequenceManager.Start(SEQUENCE_TITLESCREEN);

		// Music will depend on web page configuration.
		if(!Resource.m_Wt.getInitStatus(2))
			{
			if(Resource.m_Settings.m_BackgroundOn)
				{
				Resource.m_SequenceManager.Start(SEQUENCE_BUBBLES);
				}
			}
		}

	public void Destructor()
		{
		if(m_PieceHack != null)
			{
			m_PieceHack.Destructor();
			m_PieceHack = null;
			}

		if(m_OurGroup != null)
			{
			Resource.m_Stage.removeObject(m_OurGroup);
			m_OurGroup = null;
			}
		}

	public void Shutdown()
		{
		// Only the stage changes here, so completion is flagged on a later Render, once
		// IsUpdateNeeded lets it through, not at once.
		m_CurrentStage = 10000;
		}

	public void Render(int DeltaMS)
		{
		// Stage 0 has no case, so App does nothing on each update until Shutdown.
		if(!IsUpdateNeeded(DeltaMS)) return;

		switch(m_CurrentStage)
			{
			//------------------------------------------------------------------------ 10000: Shutdown
			case 10000:
				{
				m_CurrentSequenceComplete = true;
				break;
				}
			} // End switch(m_CurrentStage).
		} // End Render()

	public void ProcessMessage(int GlobalMessage)
		{
		// The menus form a loop: credits and control setup return to options, options return to
		// the title screen, and quitting a game also returns to the title screen.
		switch(GlobalMessage)
			{
			// Both game choices start the action sequence, then tell it which game type to play.
			case SEQUENCE_MESSAGE_TITLESCREEN_ONEPLAYERGAME:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_ACTION);
				Resource.m_SequenceManager.SendMessageAll(SEQUENCE_MESSAGE_GAMETYPE_ONEPLAYER);
				break;
				}
			case SEQUENCE_MESSAGE_TITLESCREEN_TWOPLAYERGAME:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_ACTION);
				Resource.m_SequenceManager.SendMessageAll(SEQUENCE_MESSAGE_GAMETYPE_TWOPLAYER);
				break;
				}
			case SEQUENCE_MESSAGE_TITLESCREEN_OPTIONS:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_OPTIONS);
				break;
				}
			case SEQUENCE_MESSAGE_OPTIONS_COMPLETED:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_TITLESCREEN);
				break;
				}
			case SEQUENCE_MESSAGE_OPTIONS_CONFIGURECONTROLS:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_CONFIGURECONTROLS);
				break;
				}
			case SEQUENCE_MESSAGE_CONFIGURECONTROLS_COMPLETED:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_OPTIONS);
				break;
				}
			case SEQUENCE_MESSAGE_BACKGROUNDCHANGED:
				{
				// Starts or shuts down the bubbles to match the current background setting.
				if(Resource.m_Settings.m_BackgroundOn)
					{
					Resource.m_SequenceManager.Start(SEQUENCE_BUBBLES);
					}
				else
					{
					Resource.m_SequenceManager.Shutdown(SEQUENCE_BUBBLES);
					}
				break;
				}
			case SEQUENCE_MESSAGE_QUITGAME:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_TITLESCREEN);
				break;
				}
			case SEQUENCE_MESSAGE_CREDITS_COMPLETED:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_OPTIONS);
				break;
				}

			case SEQUENCE_MESSAGE_OPTIONS_CREDITS:
				{
				Resource.m_SequenceManager.Start(SEQUENCE_CREDITS);
				break;
				}
			} // End switch(GlobalMessage).
		} // End ProcessMessage()

	} // End class App
