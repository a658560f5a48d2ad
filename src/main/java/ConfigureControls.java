/*
 * Screen where each player rebinds five keys by clicking a key button and then releasing a new
 * key. The constructor builds every overlay and button invisible inside one group. Render advances
 * a stage machine that waits for the assets, fades everything in, idles, and on Shutdown fades out
 * and flags completion. Mouse picks at most one pending button. Keyboard writes the released key
 * into Resource.m_Settings.m_Control and repaints the button bitmaps, and the broadcast changed
 * message makes ProcessMessage save all bindings as cookies.
 */
import wildtangent.webdriver.WTGroup;

public class ConfigureControls extends Sequence implements TextConstants
{
		private	WTGroup				m_OurGroup			=	null;
				
		private	AnimatedOverlay		m_OverlayTitle		=	null;
		private	AnimatedOverlay		m_OverlayToggles	=	null;
		private	AnimatedButton		m_ButtonOk			=	null;
		
		private	AnimatedOverlay		m_OverlayPlayer1	=	null;
		private	AnimatedOverlay		m_OverlayPlayer2	=	null;
		
		/**
		 * Ten key buttons: indices 0 to 4 are player 1's slots 0 to 4, and indices 5 to 9 are
		 * player 2's slots 0 to 4. The constructor, RedrawButtons, Keyboard and the cookie names
		 * all use this same index mapping.
		 */
		private			Button[]	m_ButtonChange		=	null;
		/**
		 * Index of the button waiting for a new key, or -1 when none is pending; Mouse sets it and
		 * Keyboard clears it after storing the key.
		 */
		private			int			m_ButtonBeingChanged=	-1;
		
		/**
		 * Duration passed to every Opacity, Scale and Orientation transition in the fade-in and
		 * fade-out stages.
		 */
		private			int			m_FadeSpeed			=	500;
		
		public ConfigureControls()
		{
				// Every element below is created under this group, which is added to the stage
				// once here.
				m_OurGroup	=	Resource.m_Wt.createGroup();
				Resource.m_Stage.addObject(m_OurGroup);
				
				{
						String	up[]	=	{ "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg" };
						String	down[]	=	{ "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
						
						m_ButtonOk	=	new AnimatedButton(m_OurGroup ,"Ok" ,up ,down ,1000);
						
						// Each element starts at opacity 0, so nothing shows until stage 100 fades
						// it in.
						m_ButtonOk.Opacity(0);
						m_ButtonOk.SetXY(0.0f ,-28.0f);
				}
				
				{
						String	up[]	=	{ "Art/Overlay/keyconfiglist_00.wpg" };
						String	down[]	=	{ "Art/Overlay/keyconfiglist_00a.wpg" };
						
						m_OverlayToggles	=	new AnimatedOverlay(m_OurGroup ,"ControlList" ,0 ,up ,down , 5000);
						
						m_OverlayToggles.SetXY(0 ,0);
						m_OverlayToggles.Opacity(0);
				}
				
				{
						String	up[]	=	{ "Art/Overlay/player1label_00.wpg" };
						String	down[]	=	{ "Art/Overlay/player1label_00a.wpg" };
						
						m_OverlayPlayer1	=	new AnimatedOverlay(m_OurGroup ,"Player1 Controls" ,0 ,up ,down ,2000);
						
						m_OverlayPlayer1.SetXY(-28 ,23);
						m_OverlayPlayer1.Opacity(0);
				}
				
				{
						String	up[]	=	{ "Art/Overlay/player2label_00.wpg" };
						String	down[]	=	{ "Art/Overlay/player2label_00a.wpg" };
						
						m_OverlayPlayer2	=	new AnimatedOverlay(m_OurGroup ,"Player2 Controls" ,0 ,up ,down ,2000);
						
						m_OverlayPlayer2.SetXY(28 ,23);
						m_OverlayPlayer2.Opacity(0);
				}
				
				{
						String	up[]	=	{ "Art/Button/keyconfigbubble_00.wpg", "Art/Button/keyconfigbubble_00.wpg", "Art/Button/keyconfigbubble_00.wpg", "Art/Button/keyconfigbubble_00.wpg", "Art/Button/keyconfigbubble_00.wpg" };
						String	down[]	=	{ "Art/Button/keyconfigbubble_00a.wpg", "Art/Button/keyconfigbubble_00a.wpg", "Art/Button/keyconfigbubble_00a.wpg", "Art/Button/keyconfigbubble_00a.wpg", "Art/Button/keyconfigbubble_00a.wpg" };
						
						// Only the first two frames, which show the bound key, are unique to
						// each button.
						boolean	unique[]	=	new boolean[5];
						
						unique[0]	=	true;
						unique[1]	=	true;
						
						m_ButtonChange	=	new Button[10];
						
						for (int i = 0; i < m_ButtonChange.length; i++)
						{
								// Buttons sit in two columns of five: x is -28 for player 1 and 28
								// for player 2, and y drops 7.15 per slot from 15. For example, i
								// = 7 gives slot 2 at y = 15 - 14.3 = 0.7.
								int		which		=	(i >= 5) ? (i -5) : i;
								float	x			=	(i >= 5) ? 28.0f : -28.0f;
								
								m_ButtonChange[i]	=	new Button(m_OurGroup ,"ButtonChange" +i ,up ,down ,1000 ,unique);
								
								m_ButtonChange[i].Opacity(0);
								m_ButtonChange[i].Scale(0.7f);
								m_ButtonChange[i].SetXY(x ,15 +(which * -7.15f));
						}
				}
				
				{
						String	up[]	=	{ "Art/Overlay/keyconfigtitle_00.wpg" };
						String	down[]	=	{ "Art/Overlay/keyconfigtitle_00a.wpg" };
						
						m_OverlayTitle	=	new AnimatedOverlay(m_OurGroup ,"Controls" ,0 ,up ,down , 3000);
						
						m_OverlayTitle.SetXY(0 ,27);
						m_OverlayTitle.Opacity(0);
				}
		}
		
		/**
		 * Releases each element once and nulls its field, so a second call skips everything
		 * already released.
		 */
		public void	Destructor()
		{
				if (m_OverlayTitle	!=	null)
				{
						m_OverlayTitle.Destructor();
						m_OverlayTitle	=	null;
				}
				
				if (m_OverlayToggles	!=	null)
				{
						m_OverlayToggles.Destructor();
						m_OverlayToggles	=	null;
				}
				
				if (m_OverlayPlayer1	!=	null)
				{
						m_OverlayPlayer1.Destructor();
						m_OverlayPlayer1	=	null;
				}
				
				if (m_OverlayPlayer2	!=	null)
				{
						m_OverlayPlayer2.Destructor();
						m_OverlayPlayer2	=	null;
				}
				
				if (m_ButtonOk	!=	null)
				{
						m_ButtonOk.Destructor();
						m_ButtonOk	=	null;
				}
				
				if (m_ButtonChange	!=	null)
				{
						for (int i = 0; i < m_ButtonChange.length; i++)
						{
								if (m_ButtonChange[i] !=	null)
								{
										m_ButtonChange[i].Destructor();
										m_ButtonChange[i]	=	null;
								}
						}
						
						m_ButtonChange	=	null;
				}
		}
		
		/**
		 * Every element renders on each call so that running transitions keep animating; the stage
		 * logic below runs only when IsUpdateNeeded allows it.
		 */
		public void Render(int time)
		{
				m_OverlayTitle.Render(time);
				m_OverlayToggles.Render(time);
				m_OverlayPlayer1.Render(time);
				m_OverlayPlayer2.Render(time);
				
				m_ButtonOk.Render(time);
				
				for (int i = 0; i < m_ButtonChange.length; i++)
						m_ButtonChange[i].Render(time);
				
				if (IsUpdateNeeded(time) ==	false)
						return;
				
				switch (m_CurrentStage)
				{
						// Waits until both player labels and all ten key buttons report ready; the
						// title, the control list and the Ok button are not checked.
						case 0:
							{
									boolean Ready	=	true;
									
									Ready &= m_OverlayPlayer1.IsReady();
									Ready &= m_OverlayPlayer2.IsReady();
									
									for (int i = 0; i < m_ButtonChange.length; i++)
											Ready &= m_ButtonChange[i].IsReady();
									
									if (Ready)
											m_CurrentStage	=	100;
							}
							break;
							
						// Paints the current bindings onto the buttons before they become visible,
						// then shrinks the title from ten times its size to normal while
						// everything fades in; the buttons stop at opacity 200 rather than 255.
						case 100:
							{
									RedrawButtons();
									
									m_OverlayTitle.Scale(10.0f);
									m_OverlayTitle.Scale(1.0f ,m_FadeSpeed);
									m_OverlayTitle.Opacity(255 ,m_FadeSpeed);
									m_OverlayToggles.Opacity(255 ,m_FadeSpeed);
									m_OverlayPlayer1.Opacity(255 ,m_FadeSpeed);
									m_OverlayPlayer2.Opacity(255 ,m_FadeSpeed);
									
									m_ButtonOk.Opacity(200 ,m_FadeSpeed);
									for (int i = 0; i < m_ButtonChange.length; i++)
											m_ButtonChange[i].Opacity(200 ,m_FadeSpeed);
									
									// No case handles stage 200, so the screen idles there until
									// Shutdown switches to 10000.
									m_CurrentStage	=	200;
							}
							break;

						// Fades out every element that is still present and spins the title a full
						// turn, checking each field for null first.
						case 10000:
							{
									if (m_OverlayTitle !=	null)
									{
											m_OverlayTitle.Opacity(0 ,m_FadeSpeed);
											m_OverlayTitle.Orientation(360.0f ,m_FadeSpeed);
									}
									
									if (m_OverlayToggles !=	null)
									{
											m_OverlayToggles.Opacity(0 ,m_FadeSpeed);
									}
									
									if (m_OverlayPlayer1 !=	null)
									{
											m_OverlayPlayer1.Opacity(0 ,m_FadeSpeed);
									}
									
									if (m_OverlayPlayer2 !=	null)
									{
											m_OverlayPlayer2.Opacity(0 ,m_FadeSpeed);
									}
									
									if (m_ButtonOk !=	null)
									{
											m_ButtonOk.Opacity(0 ,m_FadeSpeed);
									}
									
									if (m_ButtonChange !=	null)
									{
											for (int i = 0; i < m_ButtonChange.length; i++)
											{
													if (m_ButtonChange[i] !=	null)
													{
															m_ButtonChange[i].Opacity(0 ,m_FadeSpeed);
													}
											}
									}
									
									m_Timer					=	1000;
									m_CurrentStage	=	11000;
							}
							break;
							
						// Reached on the update after the fade-out starts; it only flags the
						// sequence as complete.
						case 11000:
								m_CurrentSequenceComplete	=	true;
								break;
				}
		}
		
		/**
		 * Repaints all five frame bitmaps of each key button. The label area from (19,12) to
		 * (106,45) is filled, then frames 0 and 1 get the bound key's name and frames 2 to 4 get
		 * "Key ?". For i = 6 that is player index 1, slot 1, reading m_Control[1][1].
		 */
		private void	RedrawButtons()
		{
				int	left	=	19;
				int	right	=	106;
				int	top		=	12;
				int	bottom=	45;
				
				for (int i = 0; i < m_ButtonChange.length; i++)
				{
						int	which		=	(i >= 5) ? (i -5) : i;
						int	player	=	(i >= 5) ? 1		:	0;
						
						int	j	=	0;
						do
						{
								m_ButtonChange[i].GetBitmap(j).drawFillRect(left ,top ,right -left ,bottom -top);
								
								if (j < 2)
										Resource.m_Font1.Print(Keyboard.GetKeyName(Resource.m_Settings.m_Control[player][which]) ,m_ButtonChange[i].GetBitmap(j) ,TEXT_STYLE_CENTER ,left ,right ,top ,bottom);
								else
										Resource.m_Font1.Print("Key ?" ,m_ButtonChange[i].GetBitmap(j) ,TEXT_STYLE_CENTER ,left ,right ,top ,bottom);
										
								j++;
						}
						while (j < 5);
				}
		}
		
		/**
		 * Only changes the stage; the fade-out itself happens on the next update that Render
		 * allows.
		 */
		public void Shutdown()
		{
				m_CurrentStage	=	10000;
		}
		
		public void Keyboard(int key, boolean down)
		{
				// Only key releases count, and only while a key button is pending.
				if (down)
						return;
				
				if (m_ButtonBeingChanged == -1)
						return;
			
				// A key already bound to any slot of either player is rejected. The method returns
				// with the button still depressed and pending, so the user can release another
				// key.
				for (int i = 0; i < 2; i++)
						for (int j = 0; j < Resource.m_Settings.m_Control[i].length; j++)
								if (Resource.m_Settings.m_Control[i][j] == key)
										return;
										
				m_ButtonChange[m_ButtonBeingChanged].SetDepressed(false);
				
				int player	=	(m_ButtonBeingChanged >= 5) ? 1										:	0;
				// The index splits the same way as in the constructor; for example, 8 gives player
				// index 1, slot 3.
				int which		=	(m_ButtonBeingChanged >= 5) ? (m_ButtonBeingChanged - 5) :	m_ButtonBeingChanged;
				
				Resource.m_Settings.m_Control[player][which]	=	key;
				
				RedrawButtons();
				
				m_ButtonBeingChanged	=	-1;
				
				// ProcessMessage handles this message by saving every binding to cookies.
				Resource.m_SequenceManager.SendMessageAll(SEQUENCE_MESSAGE_CONFIGURECONTROLS_CONTROLSCHANGED);
		}
		
		public void ProcessMessage(int message)
		{
				switch (message)
				{
						case SEQUENCE_MESSAGE_CONFIGURECONTROLS_CONTROLSCHANGED:
							{
									for (int i = 0; i < 2; i++)
											for (int j = 0; j < Resource.m_Settings.m_Control[i].length; j++)
													Cookie.Save("Key" +(i * 5 +j) ,Resource.m_Settings.m_Control[i][j] +"");
							}
							break;
				}
		}
		
		public void Mouse(String name ,boolean leftButton ,boolean rightButton ,int x ,int y)
		{
				if (m_CurrentStage >=	10000)
						return;
				
				// A click on Ok broadcasts completion and starts the fade-out, but in the same
				// call the key buttons below are still polled with this event.
				if (m_ButtonOk.Mouse(name ,leftButton ,rightButton ,x ,y) ==	true)
				{
						Resource.m_SequenceManager.SendMessageAll(SEQUENCE_MESSAGE_CONFIGURECONTROLS_COMPLETED);
						Shutdown();
				}
				
				for (int i = 0; i < m_ButtonChange.length; i++)
				{
						if (m_ButtonChange[i].Mouse(name ,leftButton ,rightButton ,x ,y) ==	true)
						{
								// A click that leaves a button depressed makes it the single
								// pending button and pops up any earlier one; a click that
								// releases a button cancels any pending change.
								if (m_ButtonChange[i].GetDepressed())
								{
										if (m_ButtonBeingChanged !=	(-1))
												m_ButtonChange[m_ButtonBeingChanged].SetDepressed(false);
										
										m_ButtonBeingChanged	=	i;
								}
								else
								{
										m_ButtonBeingChanged	=	-1;
								}
						}
				}
		}
		
		public void Joystick(int which ,int x ,int y ,boolean Buttons[])
		{
		}
};
