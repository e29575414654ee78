// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit;

/** Item types with their numeric IDs: the ones the plug-in uses and a few common ones to try. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), TNT(46), CHEST(54),
    BEACON(138), STAINED_GLASS_PANE(160), BOW(261), DIAMOND_SWORD(276), GOLDEN_APPLE(322), COMPASS(345),
    BED(355), MAGMA_CREAM(378), SKULL_ITEM(397);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** Null for an ID that no type has. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
