/*
 * Holds one currency's rate, code, symbol, display name and whether it is the default currency.
 * All of these are set once in the constructor and read only through getters, and the class is one
 * kind of VcsResponse.
 */
package melrorix;

import app.network.RequestCallable.VcsResponse;

public class CurrencyRate implements VcsResponse {
  private double rate;
  private String code;
  private String symbol;
  private String currencyName;
  private boolean defaultCurrency;

  public CurrencyRate(final double rate, final String code, final String symbol,
                      final String currencyName, final boolean defaultCurrency) {
    super();
    this.rate = rate;
    this.code = code;
    this.symbol = symbol;
    this.currencyName = currencyName;
    this.defaultCurrency = defaultCurrency;
  }

  public double getRate() {
    return rate;
  }

  public String getCode() {
    return code;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getCurrencyName() {
    return currencyName;
  }

  public boolean isDefault() {
    return defaultCurrency;
  }
}
