/*
 * Holds a slash-separated path as an array of segment strings, parsed from text by splitting on
 * '/' and dropping a trailing "[1]" from each segment. Two string forms are built lazily and
 * cached: plain text, and an indexed form that puts "[1]" back on ordinary segments. Equality and
 * hashing look only at the segments, so "a[1]/b" equals "a/b". relativize and resolve build new
 * paths, one from a common prefix and the other through a stack walk.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SegmentPath
{
    private final String[] segments;
    private transient String text;
    private transient String indexedText;

    /**
     * Shared one-segment "." path that relativize returns when the two paths have identical
     * segments.
     */
    private final static SegmentPath CURRENT = new SegmentPath(new String[] {"."});

    /**
     * Each '/' starts a new segment, so "" gives one empty segment and "a//b" gives an empty
     * middle segment.
     */
    public SegmentPath(String text)
    {
        List list = new ArrayList();
        int i = 0;
        // The text is cached before parsing so that readSegment can clear it when it changes a
        // segment.
        this.text = text;
        int j;
        while ((j = text.indexOf('/', i)) != -1)
        {
            list.add(readSegment(text, i, j));
            i = j + 1;
        }
        list.add(readSegment(text, i, text.length()));
        String[] segs = new String[list.size()];
        list.toArray(segs);
        this.segments = segs;
    }

    /**
     * The length test needs more than three characters, so a segment that is exactly "[1]" is kept
     * whole.
     */
    private String readSegment(String text, int begin, int end)
    {
        // A trailing "[1]" index is dropped, so the cached text no longer matches the segments
        if(end - begin > 3 && text.charAt(end - 3) == '[' && text.charAt(end - 2) == '1'
           && text.charAt(end - 1) == ']')
        {
            this.text = null;
            return text.substring(begin, end - 3);
        }

        return text.substring(begin, end);
    }

    /**
     * The array is stored as given and text stays null, so toString builds the text on first use.
     */
    public SegmentPath(String[] segments)
    {
        this.segments = segments;
    }

    public String toString()
    {
        if(text == null)
        {
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < segments.length; i++)
            {
                if(i > 0)
                {
                    buffer.append('/');
                }
                buffer.append(segments[i]);
            }

            text = buffer.toString();
        }

        return text;
    }

    public String toIndexedString()
    {
        if(indexedText == null)
        {
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < segments.length; i++)
            {
                if(i > 0)
                {
                    buffer.append('/');
                }

                String segment = segments[i];
                buffer.append(segment);

                int length = segment.length();
                if(length > 0)
                {
                    char lastCharacter = segment.charAt(length - 1);
                    // Segments already ending in ']' (such as "b[2]") or in '.' (such as "." or
                    // "..") get no "[1]"; empty segments get none either.
                    if(lastCharacter != ']' && lastCharacter != '.')
                    {
                        buffer.append("[1]");
                    }
                }
            }

            indexedText = buffer.toString();
        }

        return indexedText;
    }

    public boolean equals(Object object)
    {
        if(this == object)
        {
            return true;
        }

        if(!(object instanceof SegmentPath))
        {
            return false;
        }

        SegmentPath path = (SegmentPath)object;

        if(segments.length != path.segments.length)
        {
            return false;
        }

        for(int i = 0; i < segments.length; i++)
        {
            if(!segments[i].equals(path.segments[i]))
            {
                return false;
            }
        }

        return true;
    }

    public int hashCode()
    {
        // Depends only on segment order and content, so it agrees with equals.
        int result = 543645643;
        for(int i = 0; i < segments.length; i++)
        {
            result *= 29;
            result += segments[i].hashCode();
        }

        return result;
    }

    public SegmentPath relativize(SegmentPath path)
    {
        // Example: "a/b/c" relativized against "a/d" has prefix 1, so the array length is 3+2-2=3
        // and the result is "../../d".
        int prefixLength = commonPrefixLength(segments, path.segments);
        String[] newSegments = new String[segments.length + path.segments.length
                - 2 * prefixLength];
        int index = 0;

        for(int i = prefixLength; i < segments.length; i++)
        {
            newSegments[index++] = "..";
        }
        for(int i = prefixLength; i < path.segments.length; i++)
        {
            newSegments[index++] = path.segments[i];
        }

        // index is 0 only when both paths have the same segments.
        if(index == 0)
        {
            return CURRENT;
        }
        return new SegmentPath(newSegments);
    }

    private int commonPrefixLength(String[] strings, String[] strings1)
    {
        int length = Math.min(strings.length, strings1.length);
        for(int i = 0; i < length; i++)
        {
            if(!strings[i].equals(strings1[i]))
            {
                return i;
            }
        }

        return length;
    }

    public SegmentPath resolve(SegmentPath path)
    {
        // Pushes every segment of this path, then applies the argument: ".." pops one, "." is
        // skipped. Example: "a/b" resolved with "../c" gives "a/c".
        ObjectStack stack = new ObjectStack(16);
        for(int i = 0; i < segments.length; i++)
        {
            stack.push(segments[i]);
        }

        for(int i = 0; i < path.segments.length; i++)
        {
            String segment = path.segments[i];
            if(segment.equals(".."))
            {
                stack.pop();
            }
            else if (!segment.equals("."))
            {
                stack.push(segment);
            }
        }

        String[] newSegments = new String[stack.size()];
        for(int i = 0; i < newSegments.length; i++)
        {
            newSegments[i] = (String) stack.get(i);
        }

        return new SegmentPath(newSegments);
    }

    /**
     * Returns true when the argument has at least as many segments as this path and begins with
     * all of them, so this path is the prefix. A null argument gives false.
     */
    public boolean startsWith(SegmentPath path)
    {
        if(path == null || path.segments.length < segments.length)
        {
            return false;
        }

        for(int i = 0; i < segments.length; i++)
        {
            if(!segments[i].equals(path.segments[i]))
            {
                return false;
            }
        }

        return true;
    }
}
