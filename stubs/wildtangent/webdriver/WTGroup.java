// Stand-in for the WebDriver 3D engine: a group of scene nodes.
package wildtangent.webdriver;

public class WTGroup extends WTContainer
{
	public void addObject(WTContainer child)
	{
		attach(child);
	}

	public void removeObject(WTContainer child)
	{
		if (child.m_Parent == this)
			child.detach();
	}
}
