// Stand-in for the Bukkit server API, which no registry here serves.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
    private final UUID id = UUID.randomUUID();

    public UUID getUniqueId() {
        return id;
    }
}
