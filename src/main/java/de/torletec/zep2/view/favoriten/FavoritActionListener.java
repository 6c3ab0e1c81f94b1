/*
 * Callback set for the actions a favorit row offers. The row view calls one method for each chosen
 * menu item and passes its bound favorit.
 */
package de.torletec.zep2.view.favoriten;

import de.torletec.zep2.model.IFavorit;

public interface FavoritActionListener
{
    void startFavorit(IFavorit favorit);

    void cancelFavorit(IFavorit favorit);

    void stopAndSaveFavorit(IFavorit favorit);

    void stopAndEditFavorit(IFavorit favorit);

    void deleteFavorit(IFavorit favorit);

    void createProjektzeitFromFavorit(IFavorit favorit);
}
