/*
 * Two background overlays in one group turn in opposite directions at 0.01 degrees per unit of
 * delta and drift in size and opacity. Render first calls Update for the group's own timed move,
 * then animates the overlays, one placed at z 10 and the other at z 0.
 */
import wildtangent.webdriver.WTGroup;

public class Illusion extends GameObject
{
	private AnimatedOverlay m_Background1 = null;
	private AnimatedOverlay m_Background2 = null;
	private float m_Orientation = 0.0f;
	private float m_MinBackgroundScale = 20.0f;
	private int m_OpacityDelay = 0;
	private int m_ScaleDelay = 0;



public void Render(int delta)
{
	super.Update(delta);

	m_Background1.Render(delta);
	m_Background2.Render(delta);

	m_Orientation += (float)delta * 0.01f;

	if (m_Orientation > 360.0f)
		m_Orientation %= 360.0f;

	m_Background1.Orientation(m_Orientation);
	m_Background2.Orientation(360.0f - m_Orientation);
	
	// Both delays start at 0, so the first call with a positive delta triggers them. Every 3000,
	// the second overlay fades over 3000 to a random opacity from 28 to 127.
	m_OpacityDelay -= delta;
	if (m_OpacityDelay < 0)
	{
		m_OpacityDelay = 3000;
		m_Background2.Opacity(28 + (int)(Math.random()*100.0), m_OpacityDelay);
	}

	m_ScaleDelay -= delta;
	if (m_ScaleDelay < 0)
	{
		// Every 5000, each overlay independently scales over 5000 to a whole-step size from 20 to
		// 29.
		m_ScaleDelay = 5000;
		m_Background1.Scale(m_MinBackgroundScale + (int)(Math.random()*10.0), m_ScaleDelay);
		m_Background2.Scale(m_MinBackgroundScale + (int)(Math.random()*10.0), m_ScaleDelay);
	}
}



public Illusion(WTGroup parentGroup)
{
   super(parentGroup);

   String[] background1Images = { "Art/Background/bgr_02.wjp" };
   m_Background1 = new AnimatedOverlay(m_OurGroup, "Illusion1", 0, background1Images, null, 9000);
	m_Background1.SetXYZ(0.0f, 0.0f, 10.0f);
	m_Background1.Scale(m_MinBackgroundScale);
	m_Background1.Opacity(128);

   String[] background2Images = { "Art/Background/bgr_03.wjp" };
   m_Background2 = new AnimatedOverlay(m_OurGroup, "Illusion2", 0, background2Images, null, 9000);
	m_Background2.SetXYZ(0.0f, 0.0f, 0.0f);
	m_Background2.Scale(m_MinBackgroundScale);
	m_Background2.Opacity(128);
}



public void Destructor()
{
   if (m_Background1 != null)
   {
      m_Background1.Destructor();
      m_Background1 = null;
   }

   if (m_Background2 != null)
   {
      m_Background2.Destructor();
      m_Background2 = null;
   }

	super.Destructor();
}



public void Keyboard(int keyCode, boolean bPressed)
{
}
}
