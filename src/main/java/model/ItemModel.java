package model;

/**
 * One stored item (a named file) kept by data.Repository.
 */
public class ItemModel {
}
