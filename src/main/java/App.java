import wildtangent.webdriver.WTGroup;

/**
 * Top-level sequence that starts the others and forwards messages between them by number.
 */
public class App extends Sequence
	{
	private WTGroup m_OurGroup = null;

	private Piece m_PieceHack = null;

	public void Keyboard(int KeyCode, boolean Down)
		{
		}

	public void Mouse(String Name, boolean LButtonDown, boolean RButtonDown, int X, int Y)
		{
		}

	public void Joystick(int X, int Y, int Z, boolean[] ButtonDown)
		{
		}

	public App()
		{
		m_OurGroup = Resource.m_Wt.createGroup();
		Resource.m_Stage.addObject(m_OurGroup);

		// ------------------------------------------------------------------------ Add our logos.
		Resource.m_SequenceManager.Start(9);
		if(Resource.m_Settings.m_DemoVersion)
			{
			Resource.m_SequenceManager.Start(8);
			}

		// ------------------------------------------------------------------------ Add our sliding pieces.

		// Make the piece that slides to hide the board.
		m_PieceHack = new Piece(m_OurGroup, 0, true);

		Resource.m_SequenceManager.Start(3);

		// Music will depend on web page configuration.
		if(!Resource.m_Wt.getInitStatus(2))
			{
			if(Resource.m_Settings.m_BackgroundOn)
				{
				Resource.m_SequenceManager.Start(6);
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
		// Completion is flagged on a later Render that passes IsUpdateNeeded.
		m_CurrentStage = 10000;
		}

	public void Render(int DeltaMS)
		{
		if(!IsUpdateNeeded(DeltaMS)) return;

		// Only stage 10000 does anything; other stages idle.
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

	public void ProcessMessage(int MessageFrom)
		{
		switch(MessageFrom)
			{
			// Messages 1 and 2 both start sequence 1 but broadcast different messages, 8 and 9.
			case 1:
				{
				Resource.m_SequenceManager.Start(1);
				Resource.m_SequenceManager.SendMessageAll(8);
				break;
				}
			case 2:
				{
				Resource.m_SequenceManager.Start(1);
				Resource.m_SequenceManager.SendMessageAll(9);
				break;
				}
			case 3:
				{
				Resource.m_SequenceManager.Start(4);
				break;
				}
			case 4:
				{
				Resource.m_SequenceManager.Start(3);
				break;
				}
			case 5:
				{
				Resource.m_SequenceManager.Start(5);
				break;
				}
			case 6:
				{
				Resource.m_SequenceManager.Start(4);
				break;
				}
			case 11:
				{
				// Starts or shuts down sequence 6 to match the current background setting.
				if(Resource.m_Settings.m_BackgroundOn)
					{
					Resource.m_SequenceManager.Start(6);
					}
				else
					{
					Resource.m_SequenceManager.Shutdown(6);
					}
				break;
				}
			case 12:
				{
				Resource.m_SequenceManager.Start(3);
				break;
				}
			case 13:
				{
				Resource.m_SequenceManager.Start(4);
				break;
				}

			case 14:
				{
				Resource.m_SequenceManager.Start(7);
				break;
				}
			} // End switch(MessageFrom).
		} // End ProcessMessage()

	} // End class App
