package cn.evvibex.second.bean;

/**
 * Session handed out by Index/index; its id goes with every request.
 */
public class Session {

    private String session_id;

    public String getSession_id() {
        return session_id;
    }
}
