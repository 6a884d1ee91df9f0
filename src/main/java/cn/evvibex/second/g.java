package cn.evvibex.second;

/**
 * Short name for AppGlobal; every g.xxx member is AppGlobal's, so there is one shared state.
 */
public class g extends AppGlobal {
}
