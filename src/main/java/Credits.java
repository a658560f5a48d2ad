/*
 * Credits screen: one credits image and an Ok button inside a group of their own, both starting
 * invisible. Render drives a stage machine: stage 0 zooms the image in and fades both elements in,
 * stage 200 idles, Shutdown jumps to the fade-out at 10000, and the update after that flags the
 * sequence complete. Clicking Ok broadcasts SEQUENCE_MESSAGE_CREDITS_COMPLETED and calls Shutdown.
 */
import wildtangent.webdriver.WTGroup;

///////////////////////////////////////////////////////////////////////////////
//
// Credits
//
///////////////////////////////////////////////////////////////////////////////
public class Credits	extends Sequence
{
		private	WTGroup						m_OurGroup			=	null;
				
		private	AnimatedOverlay		m_OverlayTitle	=	null;
		private	AnimatedButton		m_ButtonOk			=	null;
		
		private			int					m_FadeSpeed			=	500;
		
		public Credits()
		{
				m_OurGroup	=	Resource.m_Wt.createGroup();
				Resource.m_Stage.addObject(m_OurGroup);
				
				{
						String	up[]	=	{ "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg", "Art/Button/ok_00.wpg" };
						String	down[]	=	{ "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg", "Art/Button/button_00a.wpg" };
						
						m_ButtonOk	=	new AnimatedButton(m_OurGroup ,"Ok" ,up ,down ,1000);
						
						m_ButtonOk.Opacity(0);
						m_ButtonOk.SetXY(0.0f ,-28.0f);
				}
				
				{
						String	up[]	=	{ "Art/Misc/Credits_00.wpg" };
						String	down[]	=	{ "Art/Misc/Credits_00a.wpg" };
						
						m_OverlayTitle	=	new AnimatedOverlay(m_OurGroup ,"Credits" ,0 ,up ,down , 5000);
						
						m_OverlayTitle.SetXY(0 ,4);
						m_OverlayTitle.Opacity(0);
				}
		}
		
		/**
		 * Releases the two elements and removes the group from the stage, nulling each field so
		 * that repeated calls do nothing.
		 */
		public void	Destructor()
		{
				if (m_OverlayTitle	!=	null)
				{
						m_OverlayTitle.Destructor();
						m_OverlayTitle	=	null;
				}
				
				if (m_ButtonOk	!=	null)
				{
						m_ButtonOk.Destructor();
						m_ButtonOk	=	null;
				}
				
				if (m_OurGroup	!=	null)
				{
						Resource.m_Stage.removeObject(m_OurGroup);
						m_OurGroup	=	null;
				}
		}
		
		public void Render(int time)
		{
				// Both elements render on every call, so their transitions keep animating even
				// when IsUpdateNeeded skips the stage logic.
				m_OverlayTitle.Render(time);
				
				m_ButtonOk.Render(time);
				
				if (IsUpdateNeeded(time) ==	false)
						return;
				
				switch (m_CurrentStage)
				{
						// There is no readiness wait here: the first allowed update shrinks the
						// image from ten times its size to 0.8 while fading it to full opacity and
						// the Ok button to 200.
						case 0:
							{
									m_OverlayTitle.Scale(10.0f);
									m_OverlayTitle.Scale(0.8f ,m_FadeSpeed);
									m_OverlayTitle.Opacity(255 ,m_FadeSpeed);
									
									m_ButtonOk.Opacity(200 ,m_FadeSpeed);
									
									// No case handles stage 200, so the screen stays here until
									// Shutdown sets 10000.
									m_CurrentStage	=	200;
							}
							break;
							
						case 10000:
							{
									if (m_OverlayTitle !=	null)
									{
											m_OverlayTitle.Opacity(0 ,m_FadeSpeed);
											m_OverlayTitle.Orientation(360.0f ,m_FadeSpeed);
									}
									
									if (m_ButtonOk !=	null)
									{
											m_ButtonOk.Opacity(0 ,m_FadeSpeed);
									}
									
									m_Timer					=	1000;
									m_CurrentStage	=	11000;
							}
							break;
							
						case 11000:
								m_CurrentSequenceComplete	=	true;
								break;
				}
		}
		
		public void Shutdown()
		{
				m_CurrentStage	=	10000;
		}
		
		public void Keyboard(int key, boolean down)
		{
		}
		
		public void ProcessMessage(int message)
		{
		}
		
		public void Mouse(String name ,boolean leftButton ,boolean rightButton ,int x ,int y)
		{
				// Clicks are ignored once the fade-out has started, so Ok cannot report completion twice.
				if (m_CurrentStage >=	10000)
						return;
				
				if (m_ButtonOk.Mouse(name ,leftButton ,rightButton ,x ,y) ==	true)
				{
						Resource.m_SequenceManager.SendMessageAll(SEQUENCE_MESSAGE_CREDITS_COMPLETED);
						Shutdown();
				}
		}
		
		public void Joystick(int which ,int x ,int y ,boolean Buttons[])
		{
		}
};
