package com.ralsadex.factory.commands;

/**
 * The factory command set that FactoryManager.getFactoryCommands hands out. Callers only hold it;
 * none runs a command through it.
 */
public interface FactoryCommands {
}
