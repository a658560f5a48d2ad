/*
 * Panel under a parent group that shows a "Level" label at y 32 above the level number at y 26,
 * which starts at "1". SetLevel replaces the number text, Render updates the base object and then
 * draws both, and Destructor releases both before the base object.
 */
import wildtangent.webdriver.WTGroup;

public class Console2 extends GameObject
{
		private	AlphaText			m_LevelDisplay=	null;
		private	AnimatedOverlay		m_LevelText		=	null;

		public Console2(WTGroup parent)
		{
				super(parent);
				
				m_LevelDisplay	=	new AlphaText(m_OurGroup);
				m_LevelDisplay.SetXY(0 ,26);
				m_LevelDisplay.SetText("1");
				
				{
						String	up[]	=	{ "Art/Overlay/level_00.wpg" };
						String	down[]	=	{ "Art/Overlay/level_00a.wpg" };
						
						m_LevelText	=	new AnimatedOverlay(m_OurGroup ,"Level" ,0 ,up ,down ,2000);
						
						m_LevelText.SetXY(0 ,32);
				}
		}
		
		public void	Destructor()
		{
				if (m_LevelDisplay	!=	null)
				{
						m_LevelDisplay.Destructor();
						m_LevelDisplay	=	null;
				}
				
				if (m_LevelText	!=	null)
				{
						m_LevelText.Destructor();
						m_LevelText	=	null;
				}
				
				super.Destructor();
		}
		
		public void Keyboard(int key ,boolean Press)
		{
		}
		
		public void SetLevel(int Level)
		{
				// The level is shown as a plain decimal string.
				m_LevelDisplay.SetText(Level +"");
		}
		
		public	void	Render(int time)
		{
				super.Update(time);
				
				m_LevelDisplay.Render(time);
				m_LevelText.Render(time);
		}
}
