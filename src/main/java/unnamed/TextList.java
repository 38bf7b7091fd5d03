/*
 * Pairs a string with an optional list of integers; the one-argument constructor leaves items
 * null.
 */
package unnamed;

import java.util.List;

public class TextList
{
    public TextList(String text, List<Integer> items)
    {
        this.text = text;
        this.items = items;
    }

    public TextList(String text)
    {
        this(text, null);
    }

    public String text;
    public List<Integer> items;
}
