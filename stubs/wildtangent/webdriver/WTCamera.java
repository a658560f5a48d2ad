// Stand-in for the WebDriver 3D engine: the camera (it renders nothing).
package wildtangent.webdriver;

public class WTCamera extends WTContainer
{
}
