package unnamed;

public interface AppLifecycleListener
        extends AppEventListener {

    /**
     * This is called when the application is reopened and receives the reopen event.
     */
    void appReOpened(AppEvent.AppReOpenedEvent host);

}
