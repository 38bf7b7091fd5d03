/*
 * Keeps a target's health values and draws a panel with its name and a health bar. The constructor
 * picks the target from the client's NPC or player array by type (1 for NPC, 2 for player) and
 * writes the given health onto it. drawHealth reads those fields on each call, and stop sets type
 * to 0 so later draws return at once.
 */
package unnamed;

import kotlin.Unit;

public class HealthBar {
    private byte type = 0;
    private final ClientRuntime client = ClientRuntime.client;
    public Actor2 entity;

    public HealthBar(byte type,short targetId,short currentHealth,short maxHealth,Unit unit) {
        this.type = type;
        // Any type other than 1 or 2 leaves entity null, so drawHealth draws nothing.
        if (type <=0 || type>=3) return;

        try {
            if (type == 1) this.entity = client.npcs[targetId];
            else if (type == 2) this.entity = client.players[targetId];
        } catch (Exception e) {
            // An out-of-range targetId throws here; entity stays null and no health is written.
            System.err.println("Error when setting target index: "+targetId);
            e.printStackTrace();
            return;
        }

        if (this.entity != null) {
            this.entity.currentHealth = currentHealth;
            this.entity.maxHealth = maxHealth;
        }
    }

    public void drawHealth() {
        if (type <= 0 || type > 2 || entity == null) return;
        int tileX = ClientRuntime.localPlayer.getTileX();
        int tileY = ClientRuntime.localPlayer.getTileY();
        // no health bar while the local player is inside this area
        if (tileX >= 3862 && tileY >= 9940 && tileX <= 3883 && tileY <= 9961 ) return;

        String displayValue = "Unknown";

        // An NPC's name falls back to its definition's name, and to null when neither is set.
        if (type == 1) displayValue = ((NpcActor)this.entity).displayName != null ? ((NpcActor)this.entity).displayName
                : ((NpcActor)this.entity).definition == null ? null : ((NpcActor)this.entity).definition.name;
        else if (type == 2) displayValue = ((Player)this.entity).displayName;
        else {
            type = 0;
            return;
        }


        int offset = 4;
        // Offset 31 moves the panel down in the alternate layout when GameConfig2.mouseX is 2.
        if (ClientRuntime.useAltLayout && GameConfig2.mouseX == 2)
            offset = 31;

        int width = 138-4;
        int x = 3+3;
        int y = 22+offset;

        Canvas2.fillRect(x, y, width-3, 34, 3747874);
        Canvas2.fillRectWithAlpha(x, y, width-3, 33, 0x60574E, 110);
        
        ClientRuntime.font.drawString(displayValue, x + width/2-2, y + 18, 0xFFFFFF, 0x000000);

        // Scales health to the 124-pixel bar, e.g. 30 of 120 gives 31 pixels; a maxHealth of 0
        // gives an empty bar.
        int healthWidth = entity.maxHealth == 0 ? 0 : entity.currentHealth*124/entity.maxHealth;
        
        // The red background spans width-10 = 124 pixels, matching the health scale, and the green
        // fill is drawn over it.
        Canvas2.fillRectWithAlpha(x + 3, y + 18, width-10, 13, 0xB32400, 160);
        Canvas2.fillRectWithAlpha(x + 3, y + 18, healthWidth, 13, 0x00A900, 160);
        ClientRuntime.font.drawString(entity.currentHealth + " / " + entity.maxHealth, x + width/2-2, y + 33, 0xFFFFFF, 0x000000);
    }

    public void stop() {
        // The entity is kept, but drawHealth returns early while type is 0.
        type = 0;
    }
}
