/*
 * Scoreboard panel under a parent group that shows each player's label with a win count beneath
 * it; both counts start at "0". SetWins rewrites the two texts. Render updates the base object,
 * then draws the labels and counts, and Destructor releases the children before the base object.
 */
import wildtangent.webdriver.WTGroup;

public class Console1 extends GameObject
{
		private	AlphaText[]			m_WinDisplay	=	null;
		
		private	AnimatedOverlay	m_OverlayPlayer1	=	null;
		private	AnimatedOverlay	m_OverlayPlayer2	=	null;
		
		public Console1(WTGroup parent)
		{
				super(parent);
				
				m_WinDisplay	=	new AlphaText[2];
				
				m_WinDisplay[0]	=	new AlphaText(m_OurGroup);
				// Player 1's count sits at y 26 under its label at y 32; player 2's count sits at
				// y 12 under its label at y 18.
				m_WinDisplay[0].SetXY(0 ,26);
				m_WinDisplay[0].SetText("0");
				
				m_WinDisplay[1]	=	new AlphaText(m_OurGroup);
				m_WinDisplay[1].SetXY(0 ,12);
				m_WinDisplay[1].SetText("0");
				
				{
						String	up[]	=	{ "Art/Overlay/player1label_00.wpg" };
						String	down[]	=	{ "Art/Overlay/player1label_00a.wpg" };
						
						m_OverlayPlayer1	=	new AnimatedOverlay(m_OurGroup ,"Player1 Controls" ,0 ,up ,down ,2000);
						
						m_OverlayPlayer1.SetXY(0 ,32);
				}
				
				{
						String	up[]	=	{ "Art/Overlay/player2label_00.wpg" };
						String	down[]	=	{ "Art/Overlay/player2label_00a.wpg" };
						
						m_OverlayPlayer2	=	new AnimatedOverlay(m_OurGroup ,"Player2 Controls" ,0 ,up ,down ,2000);
						
						m_OverlayPlayer2.SetXY(0 ,18);
				}
		}
		
		public void	Destructor()
		{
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
				
				if (m_WinDisplay	!=	null)
				{
						for (int i = 0; i < m_WinDisplay.length; i++)
						{
								if (m_WinDisplay[i] !=	null)
								{
										m_WinDisplay[i].Destructor();
										m_WinDisplay[i]	=	null;
								}
						}
						
						m_WinDisplay	=	null;
				}
				
				super.Destructor();
		}
		
		public void Keyboard(int key ,boolean Press)
		{
		}
		
		public void SetWins(int Player1 ,int Player2)
		{
				// Counts are shown as plain decimal strings; index 0 is player 1 and index 1 is
				// player 2.
				m_WinDisplay[0].SetText(Player1 +"");
				m_WinDisplay[1].SetText(Player2 +"");
		}
		
		public	void	Render(int time)
		{
				// The base object's Update runs before any child renders.
				super.Update(time);
				
				m_OverlayPlayer1.Render(time);
				m_OverlayPlayer2.Render(time);
				
				for (int i = 0; i < m_WinDisplay.length; i++)
						m_WinDisplay[i].Render(time);
		}
}
