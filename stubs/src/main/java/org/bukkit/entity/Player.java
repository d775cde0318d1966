// Stand-in for the Bukkit server API.
package org.bukkit.entity;

public class Player extends Entity {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    /** Prints the message on the console with the player's name. */
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
