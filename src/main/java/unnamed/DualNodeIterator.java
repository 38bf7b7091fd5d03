/*
 * Walks a DualNodeDeque backward along previousDual links, starting at the node before its
 * sentinel, and returns each node in turn; the node most recently returned can be unlinked through
 * removeDual.
 */
package unnamed;

import java.util.Iterator;

public class DualNodeIterator implements Iterator {
    DualNodeDeque list;
    DualNode cursor;
    DualNode last = null;

    DualNodeIterator(DualNodeDeque list){
        this.list = list;
        cursor = this.list.sentinel.previousDual;
        last = null;
    }
    
    @Override
    public Object next(){
        DualNode n = cursor;
        if (n == list.sentinel){
            n = null;
            cursor = null;
        }
        else{
            cursor = n.previousDual;
        }
        last = n;
        return n;
    }

    @Override
    public boolean hasNext(){
        return (list.sentinel != cursor);
    }

    @Override
    public void remove(){
        // This needs a call to next with no remove since, because before the first next and after
        // each remove last is null, and this line then throws NullPointerException.
        last.removeDual();
        last = null;
    }


}
