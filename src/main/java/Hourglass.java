/*
 * Shows a spinning hourglass overlay while the resource pool reports downloads remaining. The
 * overlay starts hidden at scale 0; each gated update in stage 0 spins it if the last seen count
 * was above zero, then rereads the count and, when it changed, scales the overlay to 1.5 or back
 * to 0 over 200. Shutdown moves to stage 10000, where the sequence marks itself complete.
 */
import wildtangent.webdriver.WTGroup;

public class Hourglass extends Sequence
{
   private WTGroup m_OurGroup = null;
	private AnimatedOverlay m_LoadOverlay = null;
	private float m_LoadOverlayOrientation = 0.0f;
	private int m_LastDownloadRemainingCount = 0;



public void Render(int delta)
{
	m_LoadOverlay.Render(delta);   

	if (!IsUpdateNeeded(delta))
		return;


   switch (m_CurrentStage)
   {
		case 0:
			if (m_LastDownloadRemainingCount > 0)
			{
				// Turns 0.4 degrees per unit of delta: a delta of 50 adds 20 degrees, and 370
				// wraps to 10.
				m_LoadOverlayOrientation += 0.4f * (float)delta;
				if (m_LoadOverlayOrientation > 360.0f)
					m_LoadOverlayOrientation %= 360.0f;

				m_LoadOverlay.Orientation(m_LoadOverlayOrientation);
			}

			// The spin check above uses the previous count, so spinning begins on the update after
			// downloads are first seen.
			if (m_LastDownloadRemainingCount != Resource.m_Pool.GetDownloadsRemaining())
			{
				m_LastDownloadRemainingCount = Resource.m_Pool.GetDownloadsRemaining();
				if (m_LastDownloadRemainingCount == 0)
					m_LoadOverlay.Scale(0.0f, 200);
				else
					m_LoadOverlay.Scale(1.5f, 200);
			}
		break;

		case 10000:
			m_CurrentSequenceComplete = true;
		break;
   }   
}



public void Shutdown()
{
	m_CurrentStage = 10000;
}



public void ProcessMessage(int message)
{
}



public Hourglass()
{
	m_OurGroup = Resource.m_Wt.createGroup();
	Resource.m_Stage.addObject(m_OurGroup);

   String[] images = { "Art/Misc/hourglass_00.wpg" };
   String[] altImages = { "Art/Misc/hourglass_00a.wpg" };
   m_LoadOverlay = new AnimatedOverlay(m_OurGroup, "Load", 0, images, altImages, 100);
	m_LoadOverlay.Scale(0.0f);
	m_LoadOverlay.SetXY(46.0f, 34.0f);
}



public void Destructor()
{
	if (m_LoadOverlay != null)
	{
		m_LoadOverlay.Destructor();
		m_LoadOverlay = null;
	}

	if (m_OurGroup != null)
	{
		Resource.m_Stage.removeObject(m_OurGroup);
		m_OurGroup = null;
	}

}



public void Keyboard(int keyCode, boolean bPressed)
{
}



public void Mouse(String nodeName, boolean button1, boolean button2, int x, int y)
{
}



public void Joystick(int which, int x, int y, boolean[] button)
{
}
}
