// Stand-in for the WebDriver 3D engine (no rendering): a scene node that keeps its parent, children, position, visibility and scale.
package wildtangent.webdriver;

import java.util.ArrayList;
import java.util.List;

public class WTContainer extends WTObject
{
	WTContainer m_Parent = null;
	final List<WTContainer> m_Children = new ArrayList<>();
	float m_X = 0.0f, m_Y = 0.0f, m_Z = 0.0f;
	float m_Scale = 1.0f;
	boolean m_Visible = true;

	public void setPosition(float x, float y, float z)
	{
		m_X = x;
		m_Y = y;
		m_Z = z;
	}

	public void setVisible(boolean visible)
	{
		m_Visible = visible;
	}

	public void attach(WTContainer child)
	{
		child.detach();
		child.m_Parent = this;
		m_Children.add(child);
	}

	public void detach()
	{
		if (m_Parent != null)
			m_Parent.m_Children.remove(this);
		m_Parent = null;
	}

	public void setAbsoluteScale(float scale)
	{
		m_Scale = scale;
	}

	// Sizes a plane to its texture; the shown scale is the uniform one.
	public void setAbsoluteScale(float x, float y, float z)
	{
	}

	public void setOrientation(float x, float y, float z, float angle)
	{
	}

	public void setLookAt(WTContainer target, int mode)
	{
	}

	public void unsetLookAt()
	{
	}
}
