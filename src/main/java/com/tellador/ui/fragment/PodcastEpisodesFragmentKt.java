/*
 * Holds the bundle keys shared by newInstance, onSaveInstanceState and onViewCreated.
 */
package com.tellador.ui.fragment;

public final class PodcastEpisodesFragmentKt {
   public static final String ARG_AUTHOR = "podcast_author";
   public static final String ARG_ID = "podcast_id";
}
