package com.tellador.ui.fragment;

public final class WorldFragmentKt {
    /**
     * The same bundle key string WorldFragment uses to save its selected index.
     */
    public static final String ARG_INDEX = "world_selected_index";
}
