// Stand-in for the WebDriver 3D engine: the stage, root of the scene.
package wildtangent.webdriver;

public class WTStage extends WTGroup
{
	WTCamera m_Camera = null;

	public void setBGColor(int red, int green, int blue)
	{
	}

	public WTCamera createCamera()
	{
		m_Camera = new WTCamera();
		return m_Camera;
	}
}
