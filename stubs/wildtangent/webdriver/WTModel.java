// Stand-in for the WebDriver 3D engine (no rendering): a model that keeps its opacity and texture.
package wildtangent.webdriver;

public class WTModel extends WTContainer
{
	int m_Opacity = 255;
	WTBitmap m_Texture = null;

	public void setMaterial(int red, int green, int blue, float shine, int emitRed, int emitGreen, int emitBlue)
	{
	}

	public void setOpacity(int opacity)
	{
		m_Opacity = opacity;
	}

	public void setTexture(WTBitmap texture)
	{
		m_Texture = texture;
	}

	public void removeTexture()
	{
		m_Texture = null;
	}
}
