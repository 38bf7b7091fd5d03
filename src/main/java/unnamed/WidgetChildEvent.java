/*
 * Value object carrying an interface id and a child x and y position, all three held in final
 * fields. Its equals, hashCode and toString are all derived from those three values, so two events
 * with equal fields are interchangeable as map keys or set members.
 */
package unnamed;

public class WidgetChildEvent {
    private final int interfaceId;
    private final int childX;
    private final int childY;

    public WidgetChildEvent(int interfaceId, int childX, int childY) {
        this.interfaceId = interfaceId;
        this.childX = childX;
        this.childY = childY;
    }

    public int getInterfaceId() {
        return interfaceId;
    }

    public int getX() {
        return childX;
    }

    public int getY() {
        return childY;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WidgetChildEvent)) return false;
        WidgetChildEvent other = (WidgetChildEvent) o;
        // Calling the other object's canEqual lets a subclass that overrides it refuse equality
        // with plain instances, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.getInterfaceId() != other.getInterfaceId()) return false;
        if (this.getX() != other.getX()) return false;
        if (this.getY() != other.getY()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WidgetChildEvent;
    }

    @Override
    public int hashCode() {
        // Example: interfaceId 1, x 2 and y 3 give ((1*59+1)*59+2)*59+3 = 208981; int overflow
        // wraps silently.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getInterfaceId();
        result = result * PRIME + this.getX();
        result = result * PRIME + this.getY();
        return result;
    }

    @Override
    public String toString() {
        return "WidgetChildEvent(interfaceId=" + this.getInterfaceId() + ", x=" + this.getX() + ", y=" + this.getY() + ")";
    }
}
