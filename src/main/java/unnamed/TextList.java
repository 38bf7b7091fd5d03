package unnamed;

import java.util.List;

public class TextList
{
    public TextList(String text, List<Integer> unitAttackIdList)
    {
        this.text = text;
        items = unitAttackIdList;
    }

    /**
     * Leaves items null, so readers must check before iterating.
     */
    public TextList(String text)
    {
        this(text, (List<Integer>)null);
    }

    public String text;
    public List<Integer> items;
}
