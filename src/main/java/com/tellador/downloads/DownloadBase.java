/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.tellador.downloads;

public abstract class DownloadBase {
}
