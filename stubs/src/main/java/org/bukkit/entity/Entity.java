// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
    private final UUID id = UUID.randomUUID();

    public UUID getUniqueId() {
        return id;
    }
}
