/*
 * Empty abstract base type with no members, only shared by subclasses.
 */
package com.tellador.service;

public abstract class PlaybackRequestBase {
}
