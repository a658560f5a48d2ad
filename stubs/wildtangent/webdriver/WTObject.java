// Stand-in for the WebDriver 3D engine (no rendering, no art decoded): an engine object with a name and a load listener.
package wildtangent.webdriver;

public class WTObject
{
	private String m_Name = "";
	WTOnLoadEvent m_OnLoad = null;

	public String getName()
	{
		return m_Name;
	}

	public void setName(String name)
	{
		m_Name = name;
	}

	// The load completes on a later frame of WT.advance, never in here.
	public void setOnLoad(WTOnLoadEvent listener)
	{
		m_OnLoad = listener;
	}
}
