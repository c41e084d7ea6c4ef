/*
 * Callback that list screens implement; AndromoRecyclerActivity calls it on a tap.
 */
package com.college.girls.football.wallpapers;

/**
 * Opens the entry at a list position.
 */
public interface ItemListener {
    void openContent(int position);
}
