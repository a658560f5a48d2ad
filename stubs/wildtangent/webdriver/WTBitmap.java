// Stand-in for the WebDriver 3D engine: a blank bitmap of a given size; art is never decoded and drawing does nothing.
package wildtangent.webdriver;

public class WTBitmap extends WTObject
{
	private final int m_Width, m_Height;

	WTBitmap(int width, int height)
	{
		m_Width = width;
		m_Height = height;
	}

	public int getWidth()
	{
		return m_Width;
	}

	public int getHeight()
	{
		return m_Height;
	}

	public void destroy()
	{
	}

	public void enableTextureTranslucency(boolean enable)
	{
	}

	public void setTextureOpacityMask(WTBitmap mask)
	{
	}

	public void setColor(int red, int green, int blue)
	{
	}

	public void setDrawColor(int red, int green, int blue)
	{
	}

	public void drawFillRect(int x, int y, int width, int height)
	{
	}

	public void copyRect(WTBitmap source, int mode, int sourceX, int sourceY, int sourceWidth, int sourceHeight, int x, int y, int width, int height)
	{
	}
}
