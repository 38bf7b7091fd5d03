package unnamed;

import java.util.List;
import java.util.StringJoiner;

public final class ListFormatter
{
	/**
	 * One item a line, numbered from 1; "(empty)" for an empty list.
	 */
	public static String format(List<?> items)
	{
		StringJoiner joiner = new StringJoiner(System.lineSeparator());
		for (int i = 0; i < items.size(); i++)
		{
			// For [a, b] this gives "1. a" and "2. b" on separate lines.
			joiner.add((i + 1) + ". " + items.get(i));
		}
		return items.isEmpty() ? "(empty)" : joiner.toString();
	}
}
