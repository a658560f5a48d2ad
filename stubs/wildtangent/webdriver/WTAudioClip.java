// Stand-in for the WebDriver 3D engine: a sound clip that plays nothing but keeps whether it plays and loops.
package wildtangent.webdriver;

public class WTAudioClip extends WTObject
{
	boolean m_Playing = false;
	boolean m_Looping = false;

	public void start(boolean loop)
	{
		m_Playing = true;
		m_Looping = loop;
	}

	public void stop()
	{
		m_Playing = false;
	}

	public void setVolume(int volume)
	{
	}
}
