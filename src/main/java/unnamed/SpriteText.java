/*
 * Pairs display text with an optional sprite; the text-only constructor leaves the sprite null.
 */
package unnamed;

public class SpriteText {
  Sprite sprite;
  String text;
  
  public SpriteText(String text) {
    this.text = text;
  }
  
  public SpriteText(Sprite sprite, String text) {
    this.sprite = sprite;
    this.text = text;
  }
  
  public String getText() {
    return text;
  }
  
  public Sprite getSprite() {
    return sprite;
  }
}
