/*
 * Wraps one Sprite; Lombok @Data generates its getter, equals, hashCode and toString.
 */
package unnamed;

import lombok.Data;

@Data
public class OsrsSpriteDefinition {
    private final Sprite sprite;

    public OsrsSpriteDefinition(Sprite sprite) {
        this.sprite = sprite;
    }
}
