// Stand-in for the WebDriver 3D engine: a text file read from the class path, one whole number at a time.
package wildtangent.webdriver;

import java.util.Scanner;

public class WTFile extends WTObject
{
	private Scanner m_Numbers;

	WTFile(Scanner numbers)
	{
		m_Numbers = numbers;
	}

	// -6 when the file was not found.
	public int status()
	{
		return (m_Numbers == null) ? -6 : 0;
	}

	public int readInt()
	{
		return (m_Numbers != null && m_Numbers.hasNextInt()) ? m_Numbers.nextInt() : 0;
	}

	public void close()
	{
		if (m_Numbers != null)
			m_Numbers.close();
		m_Numbers = null;
	}
}
