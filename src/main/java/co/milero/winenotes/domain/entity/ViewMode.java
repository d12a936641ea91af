/*
 * Enumerates two view modes, cards and list.
 */
package co.milero.winenotes.domain.entity;

public enum ViewMode {
    CARDS,
    LIST
}
