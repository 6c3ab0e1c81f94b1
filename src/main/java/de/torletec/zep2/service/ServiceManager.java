/*
 * Static shortcuts that return each service's shared instance through its get(), so callers reach
 * all eight services through one class.
 */
package de.torletec.zep2.service;

public class ServiceManager {


    public static BoService boService() {
        return BoService.get();
    }

    public static ConfigService configService() {
        return ConfigService.get();
    }


    public static DbService dbService() {
        return DbService.get();
    }

    public static FavoritenService favoritenService() {
        return FavoritenService.get();
    }

    public static LoginService loginService() {
        return LoginService.get();

    }

    public static LookupService lookupService() {
        return LookupService.get();
    }

    public static NetworkService networkService() {
        return NetworkService.get();
    }

    public static SynchService synchService() {
        return SynchService.get();
    }

}
